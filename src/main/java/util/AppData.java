package util;

import java.util.ArrayList;
import java.util.List;

// What the server calls bring, shared by the screens.
public class AppData {

    public static List notices = new ArrayList();
    public static List lastTenTransactions = new ArrayList();
    public static List topBanners = new ArrayList();
    public static List bottomBanners = new ArrayList();
}
