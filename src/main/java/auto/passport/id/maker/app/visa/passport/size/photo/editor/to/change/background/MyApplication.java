/*
 * One static field, filled in when the process starts, is shared by the save tasks, the gallery
 * and ShareImageProvider.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * Holds the folder where finished photos are saved: the save tasks write there and the gallery
 * lists it.
 */
public class MyApplication extends Application {
    /**
     * Set once in onCreate, before any screen starts. The save tasks create it when it is missing.
     */
    public static File photoDirectory;

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's own pictures folder needs no storage permission.
        photoDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PassportPhotos");
    }
}
