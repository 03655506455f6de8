package com.dorsabex.gongdi.halfstep.common.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments; each subclass builds its own Dialog.
 */
public class BaseDialogFragment extends DialogFragment {
}
