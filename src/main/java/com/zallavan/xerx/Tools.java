package com.zallavan.xerx;

/**
 * The hotseat apps' titles and, in the same order, the names shown for them.
 */
public class Tools {
    /**
     * Index i of a title here matches index i of configNameHotseat.
     */
    static final String[] hotseatTitles = {"Phone", "Contacts", "Messaging", "Browser"};
    public static final int[] configNameHotseat = {R.string.hotseat_phone, R.string.hotseat_contacts,
            R.string.hotseat_messages, R.string.hotseat_browser};

    /** The index of title among the hotseat apps' titles, or -1. */
    public static int isInHotseat(String title) {
        for (int i = 0; i < hotseatTitles.length; i++) {
            // Exact, case-sensitive match; a null title gives -1.
            if (hotseatTitles[i].equals(title)) {
                return i;
            }
        }
        return -1;
    }
}
