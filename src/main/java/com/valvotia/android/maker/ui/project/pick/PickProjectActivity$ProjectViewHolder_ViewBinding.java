/*
 * Looks up a project row's views by id and stores them in the fields of a ProjectViewHolder, then
 * clears those fields again in unbind. The constructor needs the row's inflated view as source,
 * and unbind may run only once per binding.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.widget.ProjectMusicProviderView;
import com.valvotia.android.maker.widget.ProjectProgressView;
import com.valvotia.android.maker.widget.ProjectStatusView;

public class PickProjectActivity$ProjectViewHolder_ViewBinding implements Unbinder {
  private PickProjectActivity.ProjectViewHolder target;

  @UiThread
  public PickProjectActivity$ProjectViewHolder_ViewBinding(PickProjectActivity.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another type.
    // So list_item_project must hold all eight ids with views of these types.
    target.image = Utils.findRequiredViewAsType(source, R.id.project_image, "field 'image'", SquareImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.project_status, "field 'status'", ProjectStatusView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.project_progress, "field 'progress'", ProjectProgressView.class);
    target.provider = Utils.findRequiredViewAsType(source, R.id.project_music_provider, "field 'provider'", ProjectMusicProviderView.class);
    target.share = Utils.findRequiredView(source, R.id.project_share, "field 'share'");
    target.duplicate = Utils.findRequiredView(source, R.id.project_duplicate, "field 'duplicate'");
    target.delete = Utils.findRequiredView(source, R.id.project_delete, "field 'delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PickProjectActivity.ProjectViewHolder target = this.target;
    // A second call throws because the first one nulls target. The fields are cleared after that
    // so the holder no longer keeps its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.status = null;
    target.progress = null;
    target.provider = null;
    target.share = null;
    target.duplicate = null;
    target.delete = null;
  }
}
