package com.renvilio.voterockit.GoodluckEbeleJonathan.common;

import android.support.v4.app.Fragment;

/**
 * The fragment every screen extends, so that MainActivity can push any of them.
 */
public class BaseFragment extends Fragment {
}
