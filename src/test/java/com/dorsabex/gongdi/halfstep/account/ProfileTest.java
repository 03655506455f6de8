/*
 * Robolectric tests for the personal-information screen and the single-field edit screen it opens.
 * edit drives the round trip: click a row, build AddActivity from the intent that click started,
 * type and save, then pass AddActivity's result code and intent back to the parent. The two
 * activities are built separately, so the result has to be handed over by hand. Edits are
 * confirmed on the backend through Accounts.user and by opening the screen again.
 */
package com.dorsabex.gongdi.halfstep.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.PersonalInformationActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the edit screen from row, types value, saves, and hands the result back. */
    private static void edit(Activity personal, int row, String title, String value) throws Exception {
        AppHost.click(personal.findViewById(row));
        // This is the intent the row click started. The same object goes to receiveResult, so the
        // parent can match the result to its request.
        Intent request = Backend.nextIntent(personal);
        Activity add = Robolectric.buildActivity(AddActivity.class, request).setup().get();
        // The title shows which field the row opened, and it differs per row.
        assertEquals(title, text(add, R.id.tvTitle));
        ((EditText) add.findViewById(R.id.etName)).setText(value);
        AppHost.click(add.findViewById(R.id.tvAdd));
        ShadowActivity shadow = Shadows.shadowOf(add);
        // Whatever code and intent AddActivity set on tvAdd are forwarded unchanged, so the parent
        // sees exactly what the edit screen returned.
        Shadows.shadowOf(personal).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void personalInformationShowsAndEditsNameAndCompany() throws Exception {
        String mobile = Backend.newMobile();
        LoginEntity login = Backend.storeLogin(Backend.register(mobile, "资料用户", "pass-1"), null);
        Activity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // The name shows only after the screen has loaded it, so the test waits for it instead of
        // asserting straight away.
        AppHost.waitFor(() -> "资料用户".equals(text(personal, R.id.tvName)));
        assertEquals(mobile, text(personal, R.id.tvMobile));

        edit(personal, R.id.rlName, "姓名", "改后姓名");
        // This waits until the server reports the new name, proving the edit was sent and not only
        // shown on screen.
        AppHost.waitFor(() -> "改后姓名".equals(Accounts.user(login.getAccess()).get("name").getAsString()));
        edit(personal, R.id.rlCompanyName, "公司名称", "改后公司");
        // Here only the presence of company_name is checked; its value is checked on the reopened
        // screen below.
        AppHost.waitFor(() -> Accounts.user(login.getAccess()).has("company_name"));

        // A fresh instance loads the profile again, so the next checks prove both edits were
        // stored.
        Activity reopened = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        AppHost.waitFor(() -> "改后公司".equals(text(reopened, R.id.tvCompanyName)));
        assertEquals("改后姓名", text(reopened, R.id.tvName));
    }

    @Test
    public void editScreenRefusesAnEmptyValue() throws Exception {
        Backend.storeLogin(Backend.register(Backend.newMobile(), "资料用户", "pass-1"), null);
        Activity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        AppHost.waitFor(() -> "资料用户".equals(text(personal, R.id.tvName)));
        AppHost.click(personal.findViewById(R.id.rlName));
        Activity add = Robolectric.buildActivity(AddActivity.class, Backend.nextIntent(personal)).setup().get();
        // The edit screen opens already filled with the current value of the field.
        assertEquals("资料用户", ((EditText) add.findViewById(R.id.etName)).getText().toString());

        ((EditText) add.findViewById(R.id.etName)).setText("");
        // Saving an empty value gives a toast and leaves the screen open.
        AppHost.click(add.findViewById(R.id.tvAdd));
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
