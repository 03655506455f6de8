/*
 * Carries a login's userType with isManager and isIntegralShop string flags; three constructors
 * take the type alone, the type and isManager, or all three.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class LoginEvent {
    private int userType;
    private String isManager;
    private String isIntegralShop;

    public String getIsIntegralShop() {
        return isIntegralShop;
    }

    public void setIsIntegralShop(String isIntegralShop) {
        this.isIntegralShop = isIntegralShop;
    }

    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    /**
     * Fields a constructor does not take stay null: isIntegralShop here, and both flags in the
     * one-argument form.
     */
    public LoginEvent(int userType, String isManager) {
        this.userType = userType;
        this.isManager = isManager;
    }
    public LoginEvent(int userType, String isManager,String isIntegralShop) {
        this.userType = userType;
        this.isManager = isManager;
        this.isIntegralShop = isIntegralShop;
    }

    public LoginEvent(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
