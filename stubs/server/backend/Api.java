// Stand-in for the app's backend (cn.weltetro.app): one endpoint handler.
package backend;

import com.google.gson.JsonElement;

/** One POST endpoint: returns the answer's data (null for none) or throws ApiError. */
interface Api {
    JsonElement handle(Call call);
}
