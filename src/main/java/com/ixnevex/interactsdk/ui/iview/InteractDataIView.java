/*
 * Callbacks a view gets once an ambush detail is found or missing.
 */
package com.ixnevex.interactsdk.ui.iview;

import com.ixnevex.interactsdk.model.AmbushDetail;

public interface InteractDataIView {

    void showInteractData(AmbushDetail ambushDetail);

    void noInteract();
}
