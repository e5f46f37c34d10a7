// Stand-in for Item of Cling (org.fourthline.cling): no package registry serves it. Written from
// the app's calls. A DIDL-Lite item.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;

public class Item extends DIDLObject {
    public Item(String id, String parentId, String title, String artist, Res resource,
            DIDLObject.Class clazz) {
        super(id, parentId, title, artist, resource, clazz);
    }
}
