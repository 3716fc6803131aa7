/*
 * Joins the names of the set bits with '|', checking bit 4, then 1, then 2. Mask 5 gives
 * IMAGE_CAPTURE|PREVIEW, and mask 0 gives an empty string.
 */
package app.encoding;

import java.util.ArrayList;

public abstract class CaptureFlags {


  public static String flagsToString(int flags) {
    ArrayList<String> flagNames = new ArrayList<>();

    if ((flags & 4) != 0) {
      flagNames.add("IMAGE_CAPTURE");
    }
    if ((flags & 1) != 0) {
      flagNames.add("PREVIEW");
    }
    if ((flags & 2) != 0) {
      flagNames.add("VIDEO_CAPTURE");
    }

    return String.join("|", flagNames);
  }
}
