package com.landatro.whosfaster;

import java.util.ArrayList;

public class TimeLine {
    /* The events for the TimeLine. Actually the first float in the arrays is the time, the block of this TimeLine. The second Float is the value. Lists are sorted.*/
    private ArrayList<float[]> events;
    private float time;
    private Float value;
    /* Create a TimeLine with events. Start it if starts is true.*/
    public TimeLine(boolean starts, String events){
        this(events);
        if(starts)start();
    }

    /* Creates a TimeLine with events. */
    public TimeLine(String events){
        setEvents(events);
    }

    /* Processes the String events and initializes the TimeLine with it. */
    private void setEvents(String events){
        // Expects "time value" pairs separated by ':', for example "0 10:2 20". A piece without a
        // space throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        String[] eventStrings = events.split(":");
        this.events = new ArrayList<float[]>();
        for(String s : eventStrings){
            String[] temp = s.split(" ");
            this.events.add(new float[]{Float.parseFloat(temp[0]), Float.parseFloat(temp[1])});
        }
    }

    /* Starts the TimeLine. After this instruction the TimeLine is operational. */
    public void start(){
        time = 0;
        // Takes the first event's value whatever its time.
        this.value = events.get(0)[1];
    }

    /* Updates the TimeLine. Between this instruction and another the time will be renewed. */
    public void update(float dt){
        time += dt;
        value = this.lookForValue(time);
    }

    /* Looks for the current value and returns it. But runs thru the events once, and because of this get slower when more events are added. */
    public Float lookForValue(float time){
        int lastPos = 0;
        while(events.get(lastPos)[0] < time){
            lastPos++;
            if(events.size() <= lastPos){
                // Returns null once the time is past the last event.
                return null;
            }
        }
        // Up to the first event's time, the first event's value holds.
        if(lastPos == 0) return events.get(0)[1];
        float xVector = events.get(lastPos)[0] - events.get(lastPos-1)[0];
        float yVector = events.get(lastPos)[1] - events.get(lastPos-1)[1];
        float timeTillNext = events.get(lastPos)[0] - time;
        // Linear interpolation between the two neighbouring events. With events (0,10) and (2,20)
        // at time 1.5, the slope is 5 and timeTillNext is 0.5, giving 20-2.5 = 17.5.
        return events.get(lastPos)[1] - (yVector/xVector)*timeTillNext;
    }

    /* Returns the current value. */
    public Float getValue(){
        return value;
    }
}
