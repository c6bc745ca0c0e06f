package com.evroria.sportup.Settings;

public enum EMeasureType {
    PACE(0),                //темп
    SPEED(1),               //скорость
    DISTANCE(2),            //дистанция
    HEIGHT(3),              //рост
    WEIGHT(4),              //вес
    TIME(5),                //время
    STEP(6),                //шаги
    STRIDE(7),              //шаг
    ALTITUDE(8),            //высота
    HEART_RATE(9),          //пульс
    ;

    /**
     * Each constant's number equals its declaration position. Reordering the constants would make
     * the two differ.
     */
    private int ordinal;

    EMeasureType(int ordinal){
        this.ordinal = ordinal;
    }


}
