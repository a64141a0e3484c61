/*
 * Plain holder for parsed JSON; default_pics starts as an empty list, not null.
 */
package fenvaro.lib.weather.ui_helper.api.json;

import java.util.ArrayList;

/**
 * Picture list of the backgrounds (raw JSON resource): the pictures every scene may use; scene
 * specific lists are further fields read by name.
 */
public final class _JsonFenvaroPics {
    public ArrayList<String> default_pics = new ArrayList<>();
}
