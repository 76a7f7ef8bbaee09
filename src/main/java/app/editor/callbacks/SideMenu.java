/*
 * Keeps one menu view per activity. setMenuLayout must run once before toggle, since toggle reads
 * menuView and would throw while it is still null.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

/**
 * The side menu of the editor screens: a layout laid over the activity's own content, hidden
 * until toggled. Its rows live in the activity's window, so the activity finds them with its own
 * findViewById and handles their clicks.
 */
public class SideMenu {
    public final Activity activity;
    /**
     * Null until setMenuLayout runs; after that it is the last child of the content frame.
     */
    public View menuView;

    public SideMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the menu on top of the content view, hidden. Must run after setContentView.
     */
    public void setMenuLayout(int layout) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Passing the frame gives the root the frame's layout params. Passing false leaves
        // attaching to addView, which runs after the view is hidden.
        menuView = activity.getLayoutInflater().inflate(layout, content, false);
        menuView.setVisibility(View.GONE);
        // Added last, so it is drawn above the activity's own layout.
        content.addView(menuView);
    }

    /**
     * Slides the menu in when hidden and out when shown.
     */
    public void toggle() {
        if (menuView.getVisibility() == View.VISIBLE) {
            // A parent keeps drawing a gone child while its animation runs, so the slide shows.
            menuView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down));
            menuView.setVisibility(View.GONE);
        } else {
            // Made visible first, since a gone view is not drawn while it animates in.
            menuView.setVisibility(View.VISIBLE);
            menuView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
        }
    }
}
