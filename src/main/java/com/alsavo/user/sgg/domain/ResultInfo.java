package com.alsavo.user.sgg.domain;

/**
 * The envelope of every server answer: {"flag":"success"|"error","message":"...","data":...}.
 * data holds the raw JSON text of the payload (object, array or scalar).
 */
public class ResultInfo {

    private String flag;
    private String message;
    private String data;

    public String getFlag() {
        return flag;
    }

    /**
     * Only "success" counts as success in RequestHelper; every other flag means failure.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    /**
     * The payload is kept as text and must be parsed again into its own type.
     */
    public void setData(String data) {
        this.data = data;
    }
}
