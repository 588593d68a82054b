// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.cos.xml.exception;

/** The service answered with an error status. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}
