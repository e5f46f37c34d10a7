// Stand-in for VideoItem of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. A DIDL-Lite item of class object.item.videoItem.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;

public class VideoItem extends Item {
    public static final DIDLObject.Class CLASS = new DIDLObject.Class("object.item.videoItem");

    public VideoItem(String id, String parentId, String title, String artist, Res resource) {
        super(id, parentId, title, artist, resource, CLASS);
    }
}
