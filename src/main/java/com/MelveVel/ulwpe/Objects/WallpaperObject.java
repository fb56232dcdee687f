/*
 * A single wallpaper element that holds its position, docking, scale, rotation, physics values and
 * an ordered list of behaviours. On each tick, dt runs the behaviours in order until one returns
 * true. draw then takes the drawable's bitmap for the elapsed time and scales or rotates it only
 * when needed. It finds the parent area from the attachment type and places the bitmap by docking
 * or by stored position. Z-index changes go to one optional listener, and clone builds a new
 * object that shares the context and copies part of the state.
 */
package com.MelveVel.ulwpe.Objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.FloatMath;

import com.MelveVel.ulwpe.Drawables.Drawable;
import com.MelveVel.ulwpe.Layers.Layer;
import com.MelveVel.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.EAttachedToType;
import com.MelveVel.ulwpe.utils.EDockXType;
import com.MelveVel.ulwpe.utils.EDockYType;
import com.MelveVel.ulwpe.utils.EDrawPointType;
import com.MelveVel.ulwpe.utils.EVisibilityType;
import com.MelveVel.ulwpe.utils.Parameters;
import com.MelveVel.ulwpe.utils.Point2D;

import java.util.ArrayList;
import java.util.List;

public class WallpaperObject implements Cloneable {
	/**
	 * Receives the object together with its previous and new z-index; setZIndex calls it only when
	 * the value actually changes.
	 */
	public interface WallpaperZIndexChangedListener{
		void wallpaperObjectZIndexChanged(WallpaperObject obj, int from, int to);
	}

	private String id;
	/**
	 * Left null by the constructor; draw skips only INVISIBLE, so a null visibility still draws.
	 */
	private EVisibilityType visibility;
	private float positionX;
	private float positionY;
	private EDockXType dockX;
	private EDockYType dockY;
	/**
	 * Angle is passed to Matrix.postRotate, so it is in degrees; together with scale values of 1
	 * it means no transform.
	 */
	private float rotateAngle=0;
	private float scaleX=1;
	private float scaleY=1;
	private float airResistance;
	private float weight=1;
	/**
	 * setSpeed(float, float) mutates this same instance, so anyone holding the result of getSpeed
	 * sees the change.
	 */
	private Point2D speed= new Point2D(0f, 0f);
	private Drawable drawable;
	private Parameters parameters=new Parameters();
	private Paint drawBitmapPaint;
	private EDrawPointType drawPointType=EDrawPointType.LEFT_TOP;
	private UniWallpaperContext context;
	private int zindex;
	private String attachedToId; //layerId
	private EAttachedToType attachedToType;
	private WallpaperZIndexChangedListener zindexChangedListener;
	/**
	 * Run in list order by dt, where an earlier behaviour can stop the later ones for that tick.
	 */
	private List<AWallpaperObjectBehaviour> behaviours=new ArrayList<AWallpaperObjectBehaviour>();
	
    /**
     * Docking starts as NONE, so draw uses the stored position. Attachment type and visibility
     * stay unset until their setters are called, and draw switches on the attachment type.
     */
    public WallpaperObject(String id, UniWallpaperContext context) {		
		this.id = id;
		this.context=context;
		this.dockX=EDockXType.NONE;
		this.dockY=EDockYType.NONE;
		this.drawBitmapPaint=new Paint();
	}    
    
    public EDockXType getDockX() {
		return dockX;
	}

	public void setDockX(EDockXType dockX) {
		this.dockX = dockX;
	}
	
	public EDockYType getDockY() {
		return dockY;
	}

	public void setDockY(EDockYType dockY) {
		this.dockY = dockY;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}	

	public void movePositionBy(float x, float y){
		setPositionX(getPositionX()+x);
		setPositionY(getPositionY()+y);
	}
	
	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}
	   
    public Parameters getParameters() {
		return parameters;
	}    
    
	public int getZIndex() {
		return zindex;
	}	
	
	public WallpaperZIndexChangedListener getZIndexChangedListener() {
		return zindexChangedListener;
	}

	public void setZIndexChangedListener(
			WallpaperZIndexChangedListener zindexChangedListener) {
		this.zindexChangedListener = zindexChangedListener;
	}

	/**
	 * The field is assigned before the listener runs, so a listener that calls getZIndex already
	 * sees the new value.
	 */
	public void setZIndex(int zindex) {
		int old = getZIndex();
		this.zindex = zindex;
		if (old!=zindex){			
			WallpaperZIndexChangedListener ls = getZIndexChangedListener();
			if (ls!=null){
				ls.wallpaperObjectZIndexChanged(this, old, zindex);
			}
		}
	}

	public List<AWallpaperObjectBehaviour> getBehaviours() {
		return behaviours;
	}

	public void addBehaviour(AWallpaperObjectBehaviour behaviour) {
		getBehaviours().add(behaviour);
	}
	
	/**
	 * Removes by list index; the other overload removes by equality instead.
	 */
	public void removeBehaviour(int location) {
		getBehaviours().remove(location);
	}
	
	public void removeBehaviour(AWallpaperObjectBehaviour o) {
		getBehaviours().remove(o);
	}

	public void setDrawBitmapPaint(Paint p){ 
		this.drawBitmapPaint=p;
	}
	
	public Paint getDrawBitmapPaint(){
		return drawBitmapPaint;
	}

	public void setDrawable(Drawable drawable){
		this.drawable=drawable;
	}
	
	public Drawable getDrawable(){
		return drawable;
	}	

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}
	
	/**
	 * Delegates to the drawable, which must be set first; dt is passed through for animated
	 * drawables.
	 */
	public Bitmap getBitmap(int dt){
		return getDrawable().getBitmap(dt);
	}

	public void setRotateAngle(float rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public float getRotateAngle() {
		return rotateAngle;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * Stored as a float but returned widened to double; draw casts it back to float for the
	 * Matrix.
	 */
	public double getScaleX() {
		return scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
	
	public void setScale(float scale) {
		setScaleX(scale);
		setScaleY(scale);		
	}

	public double getScaleY() {
		return scaleY;
	}
	
	public void setDrawPointType(EDrawPointType drawPointType) {
		this.drawPointType = drawPointType;
	}

	public EDrawPointType getDrawPointType() {
		return drawPointType;
	}
	
	public String getId() {
		return id;
	}

	public UniWallpaperContext getContext() {
		return context;
	}
	
	public String getAttachedToId() {
		return attachedToId;
	}

	public void setAttachedToId(String attachedToId) {
		this.attachedToId = attachedToId;
	}
	
	public void setAttachedToType(EAttachedToType attachedToType) {
		this.attachedToType = attachedToType;
	}

	public EAttachedToType getAttachedToType() {
		return attachedToType;
	}
	
	public void draw(int dt, Canvas canvas){
		if (getVisibility()!=EVisibilityType.INVISIBLE){
			UniWallpaperContext wc=getContext();
			
			Bitmap bmp = getBitmap(dt);
			
			// The scale is applied first and the rotation after it, and filtering is on. For
			// example, scale 2 with rotation 90 turns a 10x20 bitmap into 40x20. Later placement
			// uses this transformed size.
			if (getRotateAngle()!=0 || getScaleX()!=1 || getScaleY()!=1){
				Matrix m=new Matrix();
				m.setScale((float)getScaleX(), (float)getScaleY());
				m.postRotate(getRotateAngle());
				
				bmp=Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
			}
			
						
			
			// position and size of the area the object is attached to
			int parentPosX;
			int parentPosY;
			int parentWidth;
			int parentHeight;
			// A LAYER attachment uses the layer's rectangle, a SCREEN attachment uses the
			// context's position and screen size, and any other type uses the full wallpaper size
			// from the origin.
			switch (getAttachedToType()) {				
				case LAYER :
						// The layer is looked up by attachedToId in the layers manager's map.
						Layer layer=getContext().getLayersManager().getLayersToID().get(getAttachedToId());
						parentPosX=(int)layer.getPositionX();
						parentPosY=(int)layer.getPositionY();	
						parentWidth=layer.getWidth();
						parentHeight=layer.getHeight();
						break;
				case SCREEN:
						parentPosX=wc.getPosX();
						parentPosY=wc.getPosY();	
						parentWidth=wc.getScreenWidth();
						parentHeight=wc.getScreenHeight();
						break;
				default: 
						parentPosX=0;
						parentPosY=0;
						parentWidth=wc.getWidth();
						parentHeight=wc.getHeight();
						break;					
			}			
			
			int posX=0;
			// Docking overrides the stored position. For example, with parent x 0, width 480 and a
			// bitmap 100 wide, CENTER gives 190 and RIGHT gives 380; any other dock value aligns
			// to the parent's left edge.
			if (getDockX()!=EDockXType.NONE){
				switch  (getDockX()) {
					case CENTER: posX=parentPosX + (parentWidth-bmp.getWidth())/2; break;
					case RIGHT: posX=parentPosX + parentWidth-bmp.getWidth(); break;
					default: posX=parentPosX; break;
				}
			} else {
				// The stored position is relative to the parent origin and truncated to int. With
				// CENTER_CENTER, a position of 200 and a width of 100 give 150, so the bitmap's
				// centre sits on the point.
				posX = parentPosX+(int)getPositionX();
				if (getDrawPointType()==EDrawPointType.CENTER_CENTER){
					posX-=bmp.getWidth()/2;
				}				
			}
			int posY=0;
			if (getDockY()!=EDockYType.NONE){
				switch  (getDockY()) {
					case CENTER: posY=parentPosY + (parentHeight-bmp.getHeight())/2; break;
					case BOTTOM: posY=parentPosY + parentHeight-bmp.getHeight(); break;
					default: posY=parentPosY; break;
				}
			} else {				
				posY = parentPosY+(int)getPositionY();
				if (getDrawPointType()==EDrawPointType.CENTER_CENTER){
					posY-=bmp.getHeight()/2;
				}				
			}
			
			canvas.drawBitmap(bmp, posX, posY, getDrawBitmapPaint());
		}
	}
	
	/**
	 * Each behaviour gets this object and the elapsed time; once one returns true, the rest are
	 * skipped for this tick.
	 */
	public void dt(int dt){
		for (AWallpaperObjectBehaviour behaviour :getBehaviours()){
			if (behaviour.dt(this, dt))
				break;
		}
	}

	public float getAirResistance() {
		return airResistance;
	}

	public void setAirResistance(float airResistance) {
		this.airResistance = airResistance;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}		
	
	public Point2D getSpeed() {
		return speed;
	}

	public void setSpeed(Point2D speed) {
		this.speed = speed;
	}

	/**
	 * The angle is in degrees and is converted to x and y components. For example, speed 10 at
	 * angle 90 gives x about 0 and y 10.
	 */
	public void setSpeed(float speed, float angle){
		getSpeed().setX(FloatMath.cos((float)(angle*Math.PI/180.0))*speed);
		getSpeed().setY(FloatMath.sin((float)(angle*Math.PI/180.0))*speed);		
	}

	public EVisibilityType getVisibility() {
		return visibility;
	}

	public void setVisibility(EVisibilityType visibility) {
		this.visibility = visibility;
	}
	
	/**
	 * The drawable is cloned under the target's id and every behaviour is cloned, so the copies
	 * are separate from the source. Position, scale, rotation, speed, paint and parameters are not
	 * copied. A new object has no z-index listener yet, so setZIndex here notifies nobody.
	 */
	protected void copyParametersTo(WallpaperObject obj){
		obj.setDrawable(getDrawable().clone(obj.getId()));
		obj.setAirResistance(getAirResistance());
		obj.setAttachedToType(getAttachedToType());
		obj.setAttachedToId(getAttachedToId());
		obj.setDockX(getDockX());
		obj.setDockY(getDockY());
		obj.setDrawPointType(getDrawPointType());
		obj.setZIndex(getZIndex());
		obj.setVisibility(getVisibility());
		obj.setWeight(getWeight());
		for (AWallpaperObjectBehaviour behaviour: getBehaviours()){
			obj.addBehaviour(behaviour.clone());
		}
	}
	
	/**
	 * The new object shares this object's context and starts from constructor defaults before
	 * copyParametersTo fills in the copied settings.
	 */
	public WallpaperObject clone(String newId){
		WallpaperObject obj = new WallpaperObject(newId, getContext());
		copyParametersTo(obj);
		return obj;
	}
}
