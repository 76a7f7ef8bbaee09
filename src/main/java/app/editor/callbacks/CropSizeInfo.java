/*
 * Plain holder for one crop size whose toString gives its JSON form. That string is what the
 * screens store under "prevSize" in preferences and pass as the "sizeInfo" extra.
 */
package app.editor.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about a crop size: dimensions, type, drawable and texts,
 * serialized to JSON by toString.
 */
public class CropSizeInfo {
 public int width = 0;
 public int height = 0;
 /**
  * 1 -> pixel sizes
  * 2 -> physical units
  */
 public int type = 0;
 public int drawableId = 0;
 public String headText = "";
 public String descText = "";

 public CropSizeInfo(int width, int height, int type, int drawableId, String headText, String descText) {
     this.width = width;
     this.height = height;
     this.type = type;
     this.drawableId = drawableId;
     this.headText = headText;
     this.descText = descText;
 }
 @Override
 public String toString() {
     // Each put uses a fixed non-null key. A null headText or descText just leaves that key out of
     // the JSON instead of failing.
     JSONObject json = new JSONObject();
     try {
         json.put("width", width);
         json.put("height", height);
         json.put("type", type);
         json.put("drawableId", drawableId);
         json.put("headText", headText);
         json.put("descText", descText);
     } catch (JSONException e) {
         e.printStackTrace();
     }
     return json.toString();
 }
}
