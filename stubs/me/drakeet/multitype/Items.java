// Stands in for MultiType 3's Items, which the served 4.0.0-alpha2 (the version the about page
// needs) no longer has: the list of items that an adapter shows.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
