/*
 * Holds public static string values; they are not final, so any code can reassign them.
 */
package tordano.convert.videotoAudio.videoringtone;

public class Const {
    public static  String CONVERT = "CONVERTw";
    public static String FILE_PATH = "FILE_PATH";
    public static String GETMP3 = "GETMP3";
    public static String paths = "path";
}
