/*
 * Keeps drawables by id in three maps: one for every drawable, plus typed maps for images and
 * animations. Adding or removing an image or animation updates its typed map and the general map
 * together, so the two stay in step when these methods are used.
 */
package com.MelveVel.ulwpe.Drawables;

import java.util.HashMap;

public class DrawablesManager
{
	private HashMap<String, Drawable> drawables = new HashMap<String, Drawable>();
	private HashMap<String, Image> images = new HashMap<String, Image>();
	private HashMap<String, Animation> animations = new HashMap<String, Animation>();
	
	public HashMap<String, Drawable> getDrawables()
	{
		// Returns the live map, so changes made through it bypass the typed maps.
		return drawables;
	}
	
	public void addDrawable(Drawable drawable)
	{
		// An existing entry with the same id is replaced, even one of the other type.
		getDrawables().put(drawable.getId(), drawable);
	}
	
	public void removeDrawable(String id)
	{
		// Removing an id that is not present leaves the map unchanged.
		getDrawables().remove(id);
	}
	
	public Drawable getDrawable(String id)
	{
		return getDrawables().get(id);
	}
	
	public HashMap<String, Image> getImages()
	{
		return images;
	}
	
	public void addImage(Image image)
	{
		getImages().put(image.getId(), image);
		addDrawable(image);
	}
	
	public void removeImage(String id)
	{
		getImages().remove(id);
		removeDrawable(id);
	}
	
	public Image getImage(String id)
	{
		return getImages().get(id);
	}
	
	public HashMap<String, Animation> getAnimations()
	{
		return animations;
	}
	
	public void addAnimation(Animation animation)
	{
		getAnimations().put(animation.getId(), animation);
		addDrawable(animation);
	}
	
	public void removeAnimation(String id)
	{
		getAnimations().remove(id);
		removeDrawable(id);
	}
	
	public Animation getAnimation(String id)
	{
		return getAnimations().get(id);
	}
}
