package com.milatix.hiphoplyricshero.menu_Select_Country;

/**
 * One row of the country menu: its title, its picture and the download strings that
 * Adapter_select_country hands on with a click.
 */
public class StoreBO {

    String title;
    int drawableitem;
    String droxboxlinkdl;
    String pathZip;
    String folderZip;

    public StoreBO(String title, int drawableitem, String droxboxlinkdl, String pathZip, String folderZip) {
        this.title = title;
        this.drawableitem = drawableitem;
        this.droxboxlinkdl = droxboxlinkdl;
        this.pathZip = pathZip;
        this.folderZip = folderZip;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableitem() {
        return drawableitem;
    }

    public String getDroxboxlinkdl() {
        return droxboxlinkdl;
    }

    public String getPathZip() {
        return pathZip;
    }

    public String getFolderZip() {
        return folderZip;
    }
}
