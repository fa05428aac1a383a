package com.valvotia.android.maker.ui.project.pick;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Forwards every drawer item click to PickProjectActivity.onDrawerItemClick, passing the view, the
 * position and the item. The activity's boolean result tells the drawer whether the click was
 * handled.
 */
final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
  private final PickProjectActivity activity;

  private DrawerItemClickListener(PickProjectActivity activity) {
    this.activity = activity;
  }

  public static Drawer.OnDrawerItemClickListener create(PickProjectActivity activity) {
    return new DrawerItemClickListener(activity);
  }

  @Override
  public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
    // Both the position and the item object are passed on, so the activity can identify the item
    // by either one.
    return activity.onDrawerItemClick(view, position, drawerItem);
  }
}
