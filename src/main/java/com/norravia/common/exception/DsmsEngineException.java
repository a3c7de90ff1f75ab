package com.norravia.common.exception;

import com.norravia.common.constant.ResultCode;

/**
 * Ends a call to the cluster with the ResultCode that tells why.
 */
public class DsmsEngineException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Kept so that callers can branch on the code instead of the message text.
     */
    private final ResultCode resultCode;

    /**
     * resultCode must not be null, since its message is read in the super call.
     */
    public DsmsEngineException(ResultCode resultCode) {
        super(resultCode.getMessage());
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
