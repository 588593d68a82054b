// Stand-in for the app's backend (cn.weltetro.app): a refusal, answered with a non-200 code.
package backend;

/** Answered as {code, msg, data: null}; code 2 = no such user, 5 = no permission, 1 = refused. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String msg) {
        super(msg, null, false, false);
        this.code = code;
    }
}
