/*
 * Wraps an int code for a city-list change, as posted to CityListManager.loadingState, and
 * toString turns the code into the name of its constant.
 */
package app.citymanager;

public final class OperationType {
    public static final int ADD = 2;
    public static final int DELETE = 4;
    public static final int EDIT_CITY_INFO = 6;
    /**
     * INIT is private, yet toString still names code 1.
     */
    private static final int INIT = 1;
    public static final int REPLACE_CITY = 3;
    public static final int SORT = 5;
    public final int code;

    public OperationType(int value) {
        this.code = value;
    }

    public final String toString() {
        String result;
        switch (this.code) {
            case INIT:
                result = "INIT";
                break;
            case ADD:
                result = "ADD";
                break;
            case REPLACE_CITY:
                result = "REPLACE_CITY";
                break;
            case DELETE:
                result = "DELETE";
                break;
            case SORT:
                result = "SORT";
                break;
            case EDIT_CITY_INFO:
                result = "EDIT_CITY_INFO";
                break;
            // Codes outside 1 to 6 print as, for example, unknown:7.
            default:
                result = "unknown:" + this.code;
        }
        return result;
    }
}
