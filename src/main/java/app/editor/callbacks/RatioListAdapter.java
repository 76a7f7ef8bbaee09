/*
 * Backs an expandable list with two structures that must agree: groups gives the order and labels
 * of the groups, and sizes maps each label to its rows. Every child lookup goes through
 * sizes.get(groups.get(i)), so a label missing from sizes makes that lookup throw
 * NullPointerException. Rows are recycled through convertView, and only their flag image and texts
 * are reset.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the photo sizes grouped by region: a group row per name in groups, and under it a row per
 * CropSizeInfo with its flag, head text and description.
 */
public class RatioListAdapter extends BaseExpandableListAdapter {
    public final Activity activity;
    public final List<String> groups;
    /**
     * The order of the groups comes from groups, not from the map's insertion order.
     */
    public final LinkedHashMap<String, List<CropSizeInfo>> sizes;

    public RatioListAdapter(Activity activity, List<String> groups, LinkedHashMap<String, List<CropSizeInfo>> sizes) {
        this.activity = activity;
        this.groups = groups;
        this.sizes = sizes;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list gives a group that expands to no rows.
        return sizes.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * The click listeners cast this to CropSizeInfo.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sizes.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so child ids repeat from one group to the next.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row is reused as it is; only its group_name text is set again.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.ratio_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.ratio_child_item, parent, false);
        }
        // All three fields are written on every call, so a reused row never keeps another size's
        // flag or text.
        CropSizeInfo size = (CropSizeInfo) getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.flag)).setImageResource(size.drawableId);
        ((TextView) convertView.findViewById(R.id.head_text)).setText(size.headText);
        ((TextView) convertView.findViewById(R.id.desc_text)).setText(size.descText);
        return convertView;
    }

    /**
     * True, or the list would not report child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
