/*
 * Carries whether sending data succeeded, fixed when the event is created.
 */
package com.solravo.phonefilm.util;

public class SendDataSuccessEvent {

    private boolean isSuccess;

    public SendDataSuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
