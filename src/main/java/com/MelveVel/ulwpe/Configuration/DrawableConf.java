/*
 * Describes one drawable as an XML "Drawable" element whose fields are all attributes. Width and
 * height are kept as strings, so no numeric parsing happens here.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Drawable")
public class DrawableConf {

    @XStreamAsAttribute()
    @XStreamAlias("id")
    public String id;

    @XStreamAsAttribute()
    @XStreamAlias("src")
    public String src;

    @XStreamAsAttribute()
    @XStreamAlias("width")
    public String width;

    @XStreamAsAttribute
    @XStreamAlias("height")
    public String height;

    /**
     * Starts as CENTER_CENTER when an instance is built through its constructor.
     */
    @XStreamAsAttribute()
    @XStreamAlias("cutType")
    public EImageCutType cutType = EImageCutType.CENTER_CENTER;

}
