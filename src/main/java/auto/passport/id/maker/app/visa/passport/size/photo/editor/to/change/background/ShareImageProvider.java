/*
 * getUri and getFile are the two directions of one mapping: the file name is encoded after the
 * authority, and the last path segment is resolved back inside the photo folder. openFile, getType
 * and query answer from that file alone, and the write methods change nothing. A uri reaches this
 * provider only if the provider is registered under PACKAGE.share.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that receives a shared photo read it: since Android 7 a file:// uri may not leave
 * the app, and the photo folder is private to it. Serves the files of MyApplication.photoDirectory,
 * read only, as content://PACKAGE.share/NAME, to apps granted the uri by the share intent.
 */
public class ShareImageProvider extends ContentProvider {

    /** The content uri under which another app can read this saved photo. */
    public static Uri getUri(Context context, File file) {
        return Uri.parse("content://" + context.getPackageName() + ".share/" + Uri.encode(file.getName()));
    }

    /** The saved photo a content uri names; only the folder's own files are reachable. */
    public static File getFile(Uri uri) {
        // getName keeps only the last part, so a segment such as ../x still names x inside the
        // folder.
        return new File(MyApplication.photoDirectory, new File(uri.getLastPathSegment()).getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Read only, whatever mode is asked for; a missing file makes open throw
        // FileNotFoundException.
        return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The check is case sensitive, so photo.PNG is reported as image/jpeg.
        return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    /** Name and size, the two columns receiving apps ask a shared file for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = getFile(uri);
        // projection is ignored: both columns always come back, and a missing file reports size 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
