/*
 * Spawns randomly placed objects for every enabled group it holds, with groups keyed by id. The
 * caller passes elapsed milliseconds to dt, which grows each group's fractional spawn counter and
 * takes its whole part as the number of objects to create. For each one it clones a random
 * prototype, randomizes its motion and position within the configured ranges, attaches fresh
 * copies of the group's standard behaviours and hands it to the context's objects manager. The
 * constructor sets the context, which dt needs for that last step.
 */
package com.MelveVel.ulwpe.RandomObjects;

import com.MelveVel.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.MelveVel.ulwpe.UniWallpaperContext;

import java.util.HashMap;

public class RandomObjectsManager {

    private UniWallpaperContext context;

    private HashMap<String, RandomObjectsGroup> randomObjectsGroups = new HashMap<String, RandomObjectsGroup>();

    public UniWallpaperContext getContext() {
        return context;
    }

    public void setContext(UniWallpaperContext context) {
        this.context = context;
    }

    public HashMap<String, RandomObjectsGroup> getRandomObjectsGroups() {
        return randomObjectsGroups;
    }

    public void setRandomObjectsGroups(HashMap<String, RandomObjectsGroup> randomObjectsGroups) {
        this.randomObjectsGroups = randomObjectsGroups;
    }

    /**
     * Groups are keyed by their id, so adding a group whose id is already present replaces the
     * earlier one.
     */
    public void addRandomObjectsGroup(RandomObjectsGroup randomObjectsGroup) {
        getRandomObjectsGroups().put(randomObjectsGroup.getId(), randomObjectsGroup);
    }

    /**
     * Returns null when no group has this id.
     */
    public RandomObjectsGroup getRandomObjectsGroup(String groupId){
        return getRandomObjectsGroups().get(groupId);
    }

    /**
     * Incremented once per spawned object, giving each clone a distinct numeric suffix within this
     * manager.
     */
    private int counter=0;

    public int getNextId(){
        return counter++;
    }

    public RandomObjectsManager(UniWallpaperContext context) {
        setContext(context);
    }

    /**
     * dt is in milliseconds and is converted to seconds, so intensity scales the expected spawns
     * per second.
     */
    public void dt(int dt){
        float dtSec =dt/1000f;

        for (RandomObjectsGroup group: getRandomObjectsGroups().values()){
            if (group.isEnabled()){

                // Example: dt=300, intensity=4 and random 0.5 add 0.3*4*0.5=0.6. The fraction left
                // after getIntRandPart carries into the next frame, so slow frames still spawn at
                // the same average rate.
                group.addRandValue(dtSec*group.getIntensity()*Math.random());
                int m = group.getIntRandPart();

                // m is 0 on most frames when intensity is low, and then nothing is spawned.
                for (int i=0; i<m; i++){
                    // floor(random*size) gives an index from 0 to size-1, with equal chance for
                    // each prototype.
                    RandomObject prototype =
                            group
                                .getObjectsPrototypes()
                                .get((int)Math.floor(Math.random() * group.getObjectsPrototypes().size()));

                    RandomObject fObject = prototype.clone("fallingobj."+getNextId());

                    // Each ranged value uses from + random*(to-from) and lands in [from, to); for
                    // example, from 2, to 6 and random 0.25 give 3.
                    fObject.setAirResistance(
                            (float)(fObject.getAirResistanceFrom() +
                                    Math.random() *
                                            (fObject.getAirResistanceTo() - fObject.getAirResistanceFrom())
                            )
                    );

                    fObject.setSpeed(
                            (float)(fObject.getSpeedFrom() +
                                    Math.random() *
                                            (fObject.getSpeedTo() - fObject.getSpeedFrom())
                            ),
                            (float)(fObject.getAngleFrom() +
                                    Math.random() *
                                            (fObject.getAngleTo() - fObject.getAngleFrom())
                            )
                    );

                    fObject.setPositionX(
                            (float)(
                                group.getPositionXFrom() +
                                    Math.random()*
                                            (group.getPositionXTo()-group.getPositionXFrom())
                            )
                    );

                    fObject.setPositionY(
                            (float)(
                                group.getPositionYFrom() +
                                    Math.random()*
                                    (group.getPositionYTo()-group.getPositionYFrom())
                            )
                    );


                    // Behaviours are cloned for each object, so spawned objects share no behaviour
                    // instance with the group or with each other.
                    for (AWallpaperObjectBehaviour behaviourPrototype : group.getStandartBehaviours()){
                        fObject.addBehaviour(behaviourPrototype.clone());
                    }

                    getContext().getObjectsManager().addObject(fObject);
                }
            }

        }

    }

}
