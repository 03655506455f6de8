/*
 * Drives the notice print screen under Robolectric against a logged-in backend session. Each test
 * starts from a notice with one hidden danger, then exercises printing, picking and binding a
 * Bluetooth printer, and reacting to the radio going off and on. Discovery and adapter state come
 * from broadcasting the intents the system would send and from toggling the shadow adapter. The
 * bytes that reach the printer are read back from the application's BTPrinting link. pickPrinter
 * walks the whole bind flow and leaves the print screen resumed with a connected printer.
 */
package com.dorsabex.gongdi.halfstep.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.PrintOutActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SearchBluetoothActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SelectBlueDeviceActivity;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.lvrenyang.io.BTPrinting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import backend.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintNoticeTest {

    private static final String PRINTER = "00:11:22:33:44:55";

    private BluetoothAdapter adapter;
    private ActivityController<PrintOutActivity> screen;
    private PrintOutActivity print;

    @Before
    public void openNotice() throws Exception {
        // Both runtime permissions are granted up front, so the screen's Bluetooth calls are not
        // refused before any test step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Backend.logIn("demo", "demo1234");
        int id = Session.createNotice("塔吊力矩限制器失灵");
        screen = Robolectric.buildActivity(PrintOutActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrintOutActivity.class).putExtra("id", id).putExtra("name", "1号楼")).setup();
        print = screen.get();
        // The notice loads after the activity is set up, so the tests begin only once its text
        // reports one hidden danger.
        AppHost.waitFor(() -> AppHost.texts(print.findViewById(R.id.scrollView)).contains("共 1 个隐患"));
    }

    @Test
    public void noticeIsPrintedOnThePrinterPickedFromTheDeviceList() throws Exception {
        assertTrue(AppHost.texts(print.findViewById(R.id.scrollView)).contains("示例住宅项目一期"));
        pickPrinter();
        assertEquals(View.VISIBLE, print.findViewById(R.id.rlConnect).getVisibility());

        AppHost.click(print.findViewById(R.id.tvPrint));
        BTPrinting link = MyApplication.mApplication.getmBt();
        // The beep is the last thing written, so its arrival at the end of the buffer marks the
        // whole job as sent.
        byte[] beep = {0x1B, 0x42, 1, 2};
        AppHost.waitFor(() -> endsWith(link.GetWrittenBytes(), beep));

        // Centred, one 576-dot raster image of the notice, three line feeds, one beep; no cut, no drawer.
        byte[] out = link.GetWrittenBytes();
        assertArrayEquals(new byte[]{0x1B, 0x61, 1, 0x1D, 0x76, 0x30, 0, 72, 0}, Arrays.copyOf(out, 9));
        // The raster height is stored low byte first after the header; for example, bytes 0x20 and
        // 0x03 give 32 + 3 × 256 = 800 rows.
        int rows = (out[9] & 0xFF) | (out[10] & 0xFF) << 8;
        // The parts are 3 alignment bytes, an 8-byte raster header, 72 bytes per row, 3 line feeds
        // and 4 beep bytes. At 8 dots per byte, 72 bytes make the 576-dot width, and 800 rows
        // would give 3 + 8 + 57600 + 3 + 4 = 57618 bytes.
        assertEquals(3 + 8 + 72 * rows + 3 + 4, out.length);
        // The line feeds sit just before the four beep bytes.
        assertArrayEquals(new byte[]{0x0A, 0x0A, 0x0A}, Arrays.copyOfRange(out, out.length - 7, out.length - 4));
        boolean inked = false;
        // Scans only the raster bytes from index 11, so an all-blank image fails even when the
        // framing matches.
        for (int i = 11; i < 11 + 72 * rows; i++) {
            inked |= out[i] != 0;
        }
        assertTrue("the notice's text is printed", inked);
        AppHost.waitFor(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bluetoothOffAsksToTurnItOnThenOpensTheDeviceList() throws Exception {
        // Turned off after setup, so the screen opened normally and only the print tap meets the
        // disabled radio.
        shadowOf(adapter).setEnabled(false);
        AppHost.click(print.findViewById(R.id.tvPrint));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("当前设备蓝牙未开启，是否开启？"));

        // tvRight is the confirming button; the test expects it to switch the adapter on itself
        // and then open the device list.
        AppHost.click(ask.findViewById(R.id.tvRight));
        assertTrue(adapter.isEnabled());
        assertTrue(AppHost.next(print) instanceof SelectBlueDeviceActivity);
    }

    @Test
    public void printerThatFailsToOpenIsNotKeptAndCanBeTappedAgain() throws Exception {
        AppHost.click(print.findViewById(R.id.tvPrint));
        // Pausing and stopping the print screen matches what Android does when the device list
        // opens over it.
        screen.pause().stop();
        SelectBlueDeviceActivity select = (SelectBlueDeviceActivity) AppHost.next(print);
        RecyclerView list = select.findViewById(R.id.rvList);
        found(PRINTER, "MPT-III");
        AppHost.waitFor(() -> list.getChildCount() == 1);

        shadowOf(adapter).setEnabled(false);   // the radio went off, so the link cannot open
        AppHost.click(list.getChildAt(0));
        // A failed open must leave no device recorded and keep the connected bar hidden, so the
        // same row can be tapped again.
        AppHost.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.mApplication.getConnectBluetoothDevice());
        assertEquals(View.GONE, select.findViewById(R.id.llConnect).getVisibility());

        shadowOf(adapter).setEnabled(true);
        AppHost.click(list.getChildAt(0));
        // With the radio back on, the same row opens the link and its address is shown as
        // connected.
        AppHost.waitFor(() -> MyApplication.mApplication.getmBt().IsOpened());
        assertEquals(PRINTER, ((TextView) select.findViewById(R.id.tvConnectIp)).getText().toString());
    }

    @Test
    public void onlyReceiptPrintersAreListedOnce() throws Exception {
        AppHost.click(print.findViewById(R.id.tvPrint));
        SelectBlueDeviceActivity select = (SelectBlueDeviceActivity) AppHost.next(print);
        // The phone gets the same device class as the printer, so only its name and address set it
        // apart. The printer is found twice to check that a repeated discovery adds no second row.
        found("00:11:22:33:44:66", "Phone");
        found(PRINTER, "MPT-III");
        found(PRINTER, "MPT-III");
        RecyclerView list = select.findViewById(R.id.rvList);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list).contains(PRINTER));
    }

    @Test
    public void disconnectingClosesTheLinkAndPrintingAsksForAPrinterAgain() throws Exception {
        pickPrinter();
        AppHost.click(print.findViewById(R.id.ivDisconnect));
        assertEquals(View.GONE, print.findViewById(R.id.rlConnect).getVisibility());
        BTPrinting link = MyApplication.mApplication.getmBt();
        AppHost.waitFor(() -> !link.IsOpened());

        AppHost.click(print.findViewById(R.id.tvPrint));
        assertTrue(AppHost.next(print) instanceof SelectBlueDeviceActivity);
        // Nothing is written, so printing after a disconnect goes to the list instead of the
        // closed link.
        assertEquals(0, link.GetWrittenBytes().length);
    }

    @Test
    public void bluetoothBackOnReconnectsTheLastPrinter() throws Exception {
        pickPrinter();
        BTPrinting link = MyApplication.mApplication.getmBt();
        shadowOf(adapter).setEnabled(false);
        // The state change is broadcast alongside the shadow adapter change, as the system would
        // send it.
        stateChanged(BluetoothAdapter.STATE_OFF);
        AppHost.waitFor(() -> !link.IsOpened());
        assertEquals(View.GONE, print.findViewById(R.id.rlConnect).getVisibility());

        shadowOf(adapter).setEnabled(true);
        stateChanged(BluetoothAdapter.STATE_ON);
        AppHost.waitFor(() -> print.findViewById(R.id.rlConnect).getVisibility() == View.VISIBLE);
        // After STATE_ON, the same link object reopens to the last printer's address without the
        // user picking it again.
        assertEquals(PRINTER, link.GetAddress());
        assertEquals("MPT-III", MyApplication.mApplication.getConnectBluetoothDevice().getName());
    }

    @Test
    public void defaultPrinterIsChosenFromPairedDevices() throws Exception {
        BluetoothDevice paired = device(PRINTER, "MPT-III");
        // Only the bonded set is filled, so the search screen lists the paired printer without any
        // discovery broadcast.
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        AppHost.click(print.findViewById(R.id.tv_bluename));
        screen.pause().stop();
        Activity search = AppHost.next(print);
        assertTrue(search instanceof SearchBluetoothActivity);
        RecyclerView list = search.findViewById(R.id.rvBluetooth);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        AppHost.click(list.getChildAt(0));
        assertTrue(search.isFinishing());

        // Restarting runs the print screen's restart and resume path, where the chosen default
        // printer must be shown.
        screen.restart().start().resume();
        assertEquals("已绑定蓝牙：MPT-III(" + PRINTER + ")",
                ((TextView) print.findViewById(R.id.tv_bluename)).getText().toString());
    }

    @Test
    public void printerListLeftWhileTheLinkOpensKeepsThePrinterWithoutItsDialog() throws Exception {
        AppHost.click(print.findViewById(R.id.tvPrint));
        screen.pause().stop();
        SelectBlueDeviceActivity select = (SelectBlueDeviceActivity) AppHost.next(print);
        found(PRINTER, "MPT-III");
        RecyclerView list = select.findViewById(R.id.rvList);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        // performClick is called directly and the back button is tapped right after, so the list
        // is left while the link may still be opening.
        list.getChildAt(0).performClick();
        AppHost.click(select.findViewById(R.id.ibBack));
        assertTrue(select.isFinishing());

        AppHost.waitFor(() -> select.findViewById(R.id.llConnect).getVisibility() == View.VISIBLE);
        assertEquals(PRINTER, MyApplication.mApplication.getConnectBluetoothDevice().getAddress());
        Dialog latest = ShadowDialog.getLatestDialog();
        // The link still ends up connected, but no bind success dialog may appear for the list
        // screen that was left.
        assertTrue(latest == null || !AppHost.texts(latest.getWindow().getDecorView()).contains("绑定成功！"));
    }

    @Test
    public void closedNoticeNoLongerHearsBluetoothChanges() {
        screen.pause().stop().destroy();
        // Destroying the screen must take it off the application's listener list, so later
        // Bluetooth state changes no longer reach it.
        assertFalse(MyApplication.mApplication.getOnBluetoothStateChangedListenerList().contains(print));
    }

    /** Print with no printer: the device list opens, the found printer is tapped and bound, "返回打印" comes back. */
    private void pickPrinter() throws Exception {
        AppHost.click(print.findViewById(R.id.tvPrint));
        screen.pause().stop();
        ActivityController<SelectBlueDeviceActivity> devices = Session.next(print, SelectBlueDeviceActivity.class);
        found(PRINTER, "MPT-III");
        RecyclerView list = devices.get().findViewById(R.id.rvList);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        AppHost.click(list.getChildAt(0));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定成功！"));
        // tvRight on the success dialog returns to printing, which finishes the device list.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        assertTrue(devices.get().isFinishing());
        // Robolectric does not move activities through their lifecycle on its own, so the list is
        // destroyed and the print screen restarted by hand.
        devices.pause().stop().destroy();
        screen.restart().start().resume();
    }

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // BluetoothClass has no public int constructor, so it is built through reflection; every
        // device made here shares this imaging class.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return device;
    }

    private static void found(String address, String name) {
        // Sent as the ACTION_FOUND broadcast a discovery would send, carrying the shadow device.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device(address, name)));
    }

    private static void stateChanged(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    private static boolean endsWith(byte[] data, byte[] tail) {
        // A buffer shorter than the tail returns false instead of making an out-of-range copy.
        return data.length >= tail.length
                && Arrays.equals(Arrays.copyOfRange(data, data.length - tail.length, data.length), tail);
    }
}
