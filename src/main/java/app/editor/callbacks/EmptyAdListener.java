/*
 * Overrides a() with an empty body and keeps nothing from the MainActivity passed to its
 * constructor.
 */
package app.editor.callbacks;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.MainActivity;

//////////////////////////////////////////////////EmptyCallback////////////////////////////////
public class EmptyAdListener extends d.d.b.a.a.q.a_2 {
    public EmptyAdListener(MainActivity mainActivity) {
    }

    @Override
    public void a() {
    }
}
