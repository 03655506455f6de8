/*
 * Write-only request body for a password reset by SMS: the mobile number, the received code and
 * the new password, each null until set.
 */
package com.dorsabex.gongdi.halfstep.entity.post;

/**
 * Body of POST api/v1/resetPasswordBySms/.
 */
public class ResetPasswrodBySmsEntity {
    private String mobile;
    private String code;
    private String new_password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
