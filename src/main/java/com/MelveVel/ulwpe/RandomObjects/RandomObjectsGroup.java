package com.MelveVel.ulwpe.RandomObjects;

import com.MelveVel.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;

import java.util.ArrayList;
import java.util.List;

public class RandomObjectsGroup {

    private boolean enabled;
    private String id;
    private double intensity;

    private List<RandomObject> objectsPrototypes = new ArrayList<RandomObject>();
    private List<AWallpaperObjectBehaviour> standartBehaviours = new ArrayList<AWallpaperObjectBehaviour>();

    private  int positionXFrom;
    private int positionXTo;
    private int positionYFrom;
    private int positionYTo;

    /*Sum random value, which is used to determine whether we need to create new "falling" object.
    * For example we have intensity=1, so rand value is between 0 and 1. But to get more flexibility of such spawning (it affected by low fps)
    * we consider rand part, except int value, as a part of sum random value. So for example we have after dt(0.3 s) we have rand value of 0.8,
    * but not using of whole 0.8 we adding it to param of such groups. Next time we got rand value 1.6, so in total random value=2.4.
    * In that case we will create 2 objects, and will save 0.4 random value in total random value counter of such group.*/
    private double randSum=0;

    public double getRandSum() {
        return randSum;
    }

    public void setRandSum(double randSum) {
        this.randSum = randSum;
    }

    public void addRandValue(double multipliedSecondsRandValue){
        setRandSum(getRandSum() + multipliedSecondsRandValue);
    }

    /**
     * Gets int part of random value and reducing it from total rand value
     * @return
     */
    public int getIntRandPart(){
        int intPart = (int)Math.floor(getRandSum());
        addRandValue(-intPart);
        return intPart;
    }

    public int getPositionXFrom() {
        return positionXFrom;
    }

    public List<AWallpaperObjectBehaviour> getStandartBehaviours() {
        return standartBehaviours;
    }


    public void setPositionXFrom(int positionXFrom) {
        this.positionXFrom = positionXFrom;
    }

    public int getPositionYFrom() {
        return positionYFrom;
    }

    public void setPositionYFrom(int positionYFrom) {
        this.positionYFrom = positionYFrom;
    }

    public int getPositionXTo() {
        return positionXTo;
    }

    public void setPositionXTo(int positionXTo) {
        this.positionXTo = positionXTo;
    }

    public int getPositionYTo() {
        return positionYTo;
    }

    public void setPositionYTo(int positionYTo) {
        this.positionYTo = positionYTo;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }

    public List<RandomObject> getObjectsPrototypes() {
        return objectsPrototypes;
    }

    public void setObjectsPrototypes(List<RandomObject> objectsPrototypes) {
        this.objectsPrototypes = objectsPrototypes;
    }

    public void addObjectPrototype(RandomObject objectPrototype){
        getObjectsPrototypes().add(objectPrototype);
    }
}
