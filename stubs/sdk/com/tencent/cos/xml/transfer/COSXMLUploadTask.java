// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

/**
 * One upload. Its outcome reaches the listener once, also when the listener is set after the
 * upload ended; a cancelled task tells nothing.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private CosXmlResultListener listener;
    private boolean done;
    private boolean told;
    private boolean cancelled;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    void run() {
        CosXmlResult r = null;
        CosXmlClientException ce = null;
        CosXmlServiceException se = null;
        try {
            r = service.putObject(request);
        } catch (CosXmlClientException e) {
            ce = e;
        } catch (CosXmlServiceException e) {
            se = e;
        } catch (RuntimeException e) {
            ce = new CosXmlClientException("upload failed", e);
        }
        synchronized (this) {
            result = r;
            clientException = ce;
            serviceException = se;
            done = true;
        }
        tell();
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        tell();
    }

    public synchronized void cancel() {
        cancelled = true;
    }

    private void tell() {
        CosXmlResultListener l;
        synchronized (this) {
            if (!done || told || cancelled || listener == null) {
                return;
            }
            told = true;
            l = listener;
        }
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientException, serviceException);
        }
    }
}
