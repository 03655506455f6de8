// Stand-in for Acp's AcpOptions: the permissions to request, the message shown when some are denied, and an optional refusal callback.
package com.runtimepermission.acp;

import java.util.List;

public class AcpOptions {

    /** When set, it reports a refusal in place of AcpListener.onDenied. */
    public interface OnRefusePermissionListener {
        void onCallback(List<String> permissionList);
    }

    private final String[] permissions;
    private final String deniedMessage;
    private final OnRefusePermissionListener refusePermissionListener;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
        deniedMessage = builder.deniedMessage;
        refusePermissionListener = builder.refusePermissionListener;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public OnRefusePermissionListener getRefusePermissionListener() {
        return refusePermissionListener;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String deniedMessage;
        private OnRefusePermissionListener refusePermissionListener;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Shown with a way to the app's settings when some permissions are denied; empty shows nothing. */
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setRefusePermissionListener(OnRefusePermissionListener listener) {
            refusePermissionListener = listener;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
