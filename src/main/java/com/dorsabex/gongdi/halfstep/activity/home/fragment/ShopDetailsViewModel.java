/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.arch.lifecycle.ViewModel;

public class ShopDetailsViewModel extends ViewModel{
}
