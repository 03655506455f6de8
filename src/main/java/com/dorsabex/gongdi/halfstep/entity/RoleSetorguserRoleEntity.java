/*
 * Write-only request body. Callers set the member id and the target role id before sending, and
 * this class has no getters to read them back.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of PUT api/v1/role/setOrgUserRole/ and setProjectUserRole/: gives member id the role role_id.
 */
public class RoleSetorguserRoleEntity {
    private int id;
    private int role_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }
}
