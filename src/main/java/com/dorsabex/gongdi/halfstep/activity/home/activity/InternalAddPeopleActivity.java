package com.dorsabex.gongdi.halfstep.activity.home.activity;

/**
 * Adding a registered user to the project (extra "projectId") is the add-member screen: search by
 * phone or show the project's QR code.
 */
public class InternalAddPeopleActivity extends AddMemberActivity {
}
