// Stand-in for DIDLObject of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. An object of a DIDL-Lite document: ids, title, artist, class and resource.
package org.fourthline.cling.support.model;

public abstract class DIDLObject {
    private final String id;
    private final String parentId;
    private final String title;
    private final String artist;
    private final Res resource;
    private final Class clazz;
    private boolean restricted = true;

    protected DIDLObject(String id, String parentId, String title, String artist, Res resource,
            Class clazz) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.artist = artist;
        this.resource = resource;
        this.clazz = clazz;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public Res getResource() {
        return resource;
    }

    public Class getClazz() {
        return clazz;
    }

    public boolean isRestricted() {
        return restricted;
    }

    /** The upnp:class of an object, such as object.item.videoItem. */
    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
