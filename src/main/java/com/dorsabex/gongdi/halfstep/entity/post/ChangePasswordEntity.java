/*
 * Write-only request body. This class neither compares password1 with password2 nor checks the old
 * password; the three strings are sent exactly as set.
 */
package com.dorsabex.gongdi.halfstep.entity.post;

/**
 * Body of PUT api/v1/changePassword/: the old password and the new one entered twice.
 */
public class ChangePasswordEntity {
    private String oldpassword;
    private String password1;
    private String password2;

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }
}
