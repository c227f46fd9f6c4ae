/*
 * Holds three text fields for an app entry and a zero type constant that is assigned in a static
 * block.
 */
package app.ui;

import java.util.ArrayList;

public class AppInfo
{
    public static final int TYPE_NONE;

    public String title = "";
    public String subtitle = "";
    public String caption = "";

    static
    {
        TYPE_NONE = 0;
        new ArrayList<>();
        new ArrayList<>();
    }

}
