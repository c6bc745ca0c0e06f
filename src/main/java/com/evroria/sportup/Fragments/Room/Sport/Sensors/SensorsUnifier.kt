/*
 * Merges pedometer, GPS and altimeter readings into one live workout state, eventCurrentData, and
 * into a RunnerData snapshot for the server. init builds the moving averages from the run type. It
 * then starts the sensor managers with three Consumer callbacks and a periodic timer that saves an
 * EventCurrentData to the database for the current room. The pedometer callback derives cadence,
 * speed and extrapolated distance from step deltas; the distance callback adds GPS distance and
 * recalibrates stride; the timer location callback updates position, GPS speed and altitude. All
 * three share the private fields below, resetEvent clears them between events, and close stops the
 * sensors and writes the learned stride back to the settings.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors

import android.hardware.SensorEvent
import android.location.Location

import androidx.core.util.Consumer

import com.evroria.sportup.Alerts.Tests.GpsHealthcheckManager
import com.evroria.sportup.DB.DbAdapter
import com.evroria.sportup.ERunTypeExt
import com.evroria.sportup.Fragments.Map.LocationConvertor
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.RouteController
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.MainActivity
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log

import ru.dranotra.italk.webrtc.objects.enums.ERunType
import ru.dranotra.italk.webrtc.objects.incoming.GeoLocation
import ru.dranotra.italk.webrtc.objects.incoming.RunnerData

object SensorsUnifier {
    
    /**
     * Last fix from callbackLocationByTimer; only this object sets it, and resetEvent sets it back
     * to null.
     */
    @JvmStatic
    var currentLocation:Location? = null
        private set
    /**
     * Live event state that the callbacks change in place; resetEvent replaces the whole instance,
     * so callers must reread this field instead of keeping an older reference.
     */
    @JvmField
    var eventCurrentData = EventCurrentData()
    /**
     * Reused by each prepareDataForServer call, which overwrites its fields rather than building a
     * new RunnerData.
     */
    @JvmField
    val data =  RunnerData()

    private var isTrustedPedometer = true //Параметр показывает что педометр вычисляет каденс или необходима эвристика из другого источника данных
    /**
     * Time of the previous pedometer event; zero means none has been seen, so the first event only
     * records baselines.
     */
    private var timestamp:Long = 0
    /**
     * Most recent timer fix, read by the pedometer heuristic to measure distance between step
     * samples.
     */
    private var prevRecordedLocationByTimer:Location? = null
    /**
     * Anchor fix for the distance callback; null makes the next fix the starting point without
     * adding any distance.
     */
    private var prevRecordedLocationByDistance:Location? = null
    /**
     * Fix and step count stored at the previous heuristic sample in the pedometer callback.
     */
    private var prevLocationBySteps:Location? = null
    /**
     * Pedometer total at the last accepted distance fix, giving the steps behind each GPS distance
     * delta.
     */
    private var prevStepsInLocation = 0
    private var prevStepsBySteps = 0
    private var trackTimer: MyTimer? = null
    /**
     * Sized from the run type parameters in init; before init these lateinit fields throw when
     * read, and the callbacks catch and log that.
     */
    private lateinit var averageCadence: Average
    private lateinit var averageStride: Average
    private lateinit var averageSpeedGPS: Average
    private lateinit var averageSpeedMotion: Average
    private lateinit var averageSpeed: Average
    private var speedGPS = 0f
    private var speedMotion = 0f
    /**
     * Event distance already counted when the first GPS anchor arrived, so GPS distance is added
     * on top of earlier pedometer progress.
     */
    private var distanceFromStartEventToStartGPS = 0f
    @JvmField
    var distanceGPS = 0f
    @JvmField
    var distanceToFinish = 0

    /**
     * Must be assigned before init, resetEvent, close or any callback, because each of them reads
     * it.
     */
    @JvmStatic
    lateinit var runType: ERunType
    /**
     * While true, both distance paths skip accumulation, but the pedometer still updates cadence
     * and speed.
     */
    @JvmStatic
    var isPause = false    //Используем для остановки записи активности
    /**
     * Cleared by init and resetEvent; nothing in this object sets it to true.
     */
    @JvmField
    var isFinisher = false


    /**
     * The averages are built before the sensors start because the registered callbacks read them,
     * and resetEvent runs before the timer so the first save sees a cleared event.
     */
    @JvmStatic
    @Suppress("KotlinConstantConditions")
    fun init() {
        GpsHealthcheckManager.start()
        val params = ERunTypeExt.getParams(runType)
        averageCadence = Average(params.averageCadence)
        averageStride = Average(params.averageStride)
        averageSpeedGPS = Average(params.averageSpeedGPS)
        averageSpeedMotion = Average(params.averageSpeedMotion)
        averageSpeed = Average(params.averageSpeed)
        GpsLocationManager.start(callbackLocationByDistance, callbackLocationByTimer)
        StepCounterManager.start(callbackPedometer)
        AltimeterManager.start()
        eventCurrentData.stride = InMemoryDataHolder.settings
            .getSetting(runType).stride
        isFinisher = false
        resetEvent()
        // Each tick saves the event for the current room only when the room fragment exists and is
        // not in spectator mode.
        trackTimer = object: MyTimer() {
            override fun callingBack() {
                val mainActivity = MainActivity.getInstance()
                val fragmentRoom = mainActivity.fragmentRoom
                if (fragmentRoom != null && !fragmentRoom.isSpectatorMode) {
                    val roomInfo = InMemoryDataHolder.currentPayloadRoomInfo
                    val uuid = roomInfo.room.uuid
                    // A new EventCurrentData is constructed from the live one, and that instance
                    // goes to the database.
                    val data = EventCurrentData(eventCurrentData)
                    DbAdapter.writeClientData(uuid, data)
                }
            }

        }
        trackTimer?.start(TRACK_PERIOD.toLong())
    }

    //выгружаем данные для сервера
    @JvmStatic
    fun prepareDataForServer() {
        try {
            eventCurrentData.energy = UnitConverter.energyCalculate(runType,
                eventCurrentData.distance, eventCurrentData.time)
            data.apply {

                raceTime = eventCurrentData.time
                steps = eventCurrentData.steps
                stepLength = eventCurrentData.stride.toDouble()
                speed = if (RouteController.distanceToFinish == null) {
                    eventCurrentData.speed.toDouble()
                } else {
                    RouteController.velocityMadeCourse.toDouble()
                }
                distance = if (RouteController.distanceToFinish == null) {
                    eventCurrentData.distance.toDouble()
                } else {
                    RouteController.distanceMadeCourse.toDouble()
                }
                // A local copy lets the nullable property be smart-cast, and it cannot change
                // between the check and the reads.
                val currentLocation = currentLocation
                val location = if (currentLocation != null) {
                    val latitude = currentLocation.latitude
                    val longitude = currentLocation.longitude
                    val altitude = currentLocation.altitude
                    GeoLocation(latitude, longitude, altitude)
                } else null
                geoLocation = location
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    @JvmStatic
    fun close() {
        Log.I("Sensors stop")
        AltimeterManager.stop()
        GpsLocationManager.stop()
        GpsHealthcheckManager.stop()
        StepCounterManager.stop()

        when (runType) {
            ERunType.DOROZHKA -> {}
            ERunType.SKANDINAVSKAYA_HODBA -> {
                val sportSetting = InMemoryDataHolder.settings
                    .getSetting(ERunType.SKANDINAVSKAYA_HODBA)
                sportSetting.stride = eventCurrentData.stride
            }
            ERunType.BEG -> {
                InMemoryDataHolder.settings
                    .getSetting(ERunType.BEG).stride = eventCurrentData.stride
                InMemoryDataHolder.settings.getSetting(ERunType.DOROZHKA).stride =
                    eventCurrentData.stride
            }
            else -> {}
        }
        if (trackTimer != null) trackTimer!!.stop()
    }

    @JvmStatic
    fun resetSpeed() {
        if (isTrustedPedometer) {
            eventCurrentData.cadence = 0f
            speedMotion = 0f
            when (runType) {
                ERunType.BEG, ERunType.SKANDINAVSKAYA_HODBA, ERunType.DOROZHKA ->
                    eventCurrentData.speed = speedMotion
                else -> {}
            }
        }
    }

    @JvmStatic
    fun resetEvent() {
        Log.I("Sensors reset")
        distanceFromStartEventToStartGPS = 0f
        distanceGPS = distanceFromStartEventToStartGPS
        speedMotion = 0f
        isFinisher = false
        prevRecordedLocationByDistance = null
        currentLocation = null
        eventCurrentData = EventCurrentData()
        StepCounterManager.setSteps(0)
        eventCurrentData.stride = InMemoryDataHolder.settings
            .getSetting(runType).stride
        DistanceObserver.update()
        LocationObserver.update(currentLocation)

    }

    @JvmStatic
    fun setPedometerSteps(steps: Int) {
        StepCounterManager.setSteps(steps)
    }

    /**
     * Each event compares the pedometer total with the stored steps. When the gap between events,
     * divided by 1,000,000, exceeds 20000, cadence and stride come from timer fixes; otherwise
     * cadence drives speed and, for step-based types, distance.
     */
    private val callbackPedometer: Consumer<SensorEvent> = Consumer<SensorEvent> { sensorEvent: SensorEvent ->
        try {
            val pedometerSteps = StepCounterManager.steps
            val deltaSteps = pedometerSteps - eventCurrentData.steps
            Log.I("Pedometer:${StepCounterManager.steps}  Stamp:${StepCounterManager.timestamp}")
            if (timestamp > 0L) {
                val deltaTimestamp =
                    (StepCounterManager.timestamp - timestamp)/1000000
                val cadence = UnitConverter
                    .calculateCadence(deltaTimestamp, deltaSteps)
                Log.I("Cadence:$cadence")
                val measurementPeriod =
                    (StepCounterManager.timestamp - timestamp) / 1000000
                Log.I("Measurement period(sec):$measurementPeriod")
                val maxSpeed = 12.3f
                //если период измерения более 20 секунд, то считаем что данные  при помощи эвристики
                if (measurementPeriod > 20000) {
                    // Stride needs a timer fix now and one stored at the previous heuristic
                    // sample; on the first pass only the baselines below are set.
                    isTrustedPedometer = false
                    if (prevRecordedLocationByTimer != null) {
                        if (prevLocationBySteps != null) {
                            //вычисляем длину шага
                            val stepLength = UnitConverter.calculateStepLength(
                                prevRecordedLocationByTimer!!.distanceTo(prevLocationBySteps!!),
                                (pedometerSteps - prevStepsBySteps).toFloat()
                            )
                            // A null result is skipped. Otherwise the raw stride, not the average,
                            // goes to the event and the settings, and BEG also updates DOROZHKA.
                            if (stepLength != null) {
                                averageStride.set(stepLength)
                                eventCurrentData.stride = stepLength
                                val runTypeSetting = InMemoryDataHolder.settings
                                    .getSetting(runType)
                                runTypeSetting.stride = stepLength
                                if (runType == ERunType.BEG) {
                                    val treadmillSetting = InMemoryDataHolder.settings
                                        .getSetting(ERunType.DOROZHKA)
                                    treadmillSetting.stride = stepLength
                                }
                            }
                        }
                        eventCurrentData.cadence = cadence
                        // Baselines advance whenever a timer fix exists, even when no stride was
                        // computed.
                        prevLocationBySteps = prevRecordedLocationByTimer
                        prevStepsBySteps = pedometerSteps
                    }
                } else {
                    isTrustedPedometer = true
                    // A cadence of 300 or more is dropped, and nothing else in this branch
                    // changes.
                    if (cadence < 300) {
                        averageCadence.set(cadence)
                        eventCurrentData.cadence = averageCadence.average
                        //вычисляем скорость по каденсу, она должна быть не больше максимальной, иначе это ошибка
                        val speed = UnitConverter.calculateSpeedFromCadence(
                            eventCurrentData.stride,
                            eventCurrentData.cadence
                        )
                        // At or above maxSpeed, the motion averages keep their prior values,
                        // though the cadence average has already been updated.
                        if (speed < maxSpeed) {
                            averageSpeedMotion.set(speed)
                            speedMotion = averageSpeedMotion.average
                            averageSpeed.set(this.speedMotion)
                        }
                        //если вид спорта с калибровкой шага, задачи через переросчёт длины шага недостаточно
                        //Поэтому при неполучении сигнала с локации обновляем дистанцию тут
                        when (runType) {
                            ERunType.DOROZHKA, ERunType.BEG, ERunType.SKANDINAVSKAYA_HODBA -> {
                                //С контрольным интервалом вычисляем дистанцию, в основном она вычисляется в
                                //колбеке локации, но если это не пришло, делаем это тут
                                if (!isPause) {
                                    //вычисляем экстраполированную дистанцию
                                    val epsDistance = eventCurrentData.stride * deltaSteps
                                    //достигли ли мы максимально возможной скорости
                                    val maxDistance = measurementPeriod / 1000.0f * maxSpeed
                                    // Example: a period of 2000 gives maxDistance 2000 / 1000 ×
                                    // 12.3 = 24.6; stride 0.8 and 3 new steps give 2.4, which is
                                    // added. Steps over the cap add nothing yet are still counted
                                    // below.
                                    if (epsDistance < maxDistance) {
                                        val sum = eventCurrentData.distance + epsDistance
                                        eventCurrentData.distance = sum
                                        eventCurrentData.speed = speedMotion
                                        DistanceObserver.update()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Runs for every event, including the first and rejected ones, so each delta starts
            // from the previous event.
            eventCurrentData.steps = StepCounterManager.steps
            timestamp = StepCounterManager.timestamp
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    //получаем обновление данных локации: точку, скорость и высоту
    private val callbackLocationByTimer: Consumer<Location> = Consumer<Location> { newLocation: Location ->
        try {

            eventCurrentData.geoPoint = LocationConvertor.getGeoPoint(newLocation)
            if (newLocation.hasSpeed()) {
                averageSpeedGPS.set(newLocation.speed)
                speedGPS = averageSpeedGPS.average
                //при фильтрации скорости показываем усреднённое значение, иначе скорость с GPS
                averageSpeed.set(speedGPS)
                // averageSpeed also receives motion speed from the pedometer callback, so the
                // filtered value mixes both sources.
                when (ERunTypeExt.getParams(runType).needSpeedFiltration) {
                    true -> eventCurrentData.speed = averageSpeed.average
                    false -> eventCurrentData.speed = speedGPS
                    null -> {

                    }
                }
            }
            // GPS altitude is used only while the altimeter is disabled.
            if (!AltimeterManager.altimeterEnabled && newLocation.hasAltitude()) {
                AltimeterManager.setAltimeterData(newLocation.altitude.toFloat())
            }
            // Reference comparison: observers are notified only when a different Location object
            // arrives.
            if (currentLocation !== newLocation) {
                currentLocation = newLocation
                LocationObserver.update(currentLocation)
            }
            // The fix time is replaced with wall-clock time on receipt before this fix becomes the
            // heuristic reference.
            newLocation.time = System.currentTimeMillis()
            prevRecordedLocationByTimer = newLocation
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    //считаем дистанцию по изменению локации
    private val callbackLocationByDistance: Consumer<Location> = Consumer<Location> { newLocation: Location ->
        try {

            when (ERunTypeExt.getParams(runType).needSpeedFiltration) {
                true -> {
                    if (!isPause) {
                        //синхронизируем дистанцию со стартом
                        val pedometerSteps = StepCounterManager.steps
                        val deltaSteps = pedometerSteps - prevStepsInLocation
                        // The first fix after a reset stores the distance and steps already
                        // counted, so GPS distance builds on them instead of replacing them.
                        if (prevRecordedLocationByDistance == null) {
                            distanceFromStartEventToStartGPS = eventCurrentData.distance
                            prevStepsInLocation = pedometerSteps
                            prevRecordedLocationByDistance = newLocation
                            return@Consumer
                        }
                        val distBySteps: Float =
                            prevRecordedLocationByDistance!!.distanceTo(newLocation)
                        //фильтруем паразитные перемещения данным на удвоенную точность
                        val doubledAccuracy = newLocation.accuracy * 2
                        // Example: an accuracy of 6 m gives a 12 m threshold. A 9 m move is
                        // ignored and the anchor stays put, so small moves add up until the
                        // distance from the anchor passes 12 m.
                        if (distBySteps > doubledAccuracy) {
                            distanceGPS += distBySteps
                            // Rebuilding the total from the offset plus GPS distance discards any
                            // distance the pedometer extrapolated since the last accepted fix.
                            eventCurrentData.distance = distanceFromStartEventToStartGPS + distanceGPS
                            prevStepsInLocation = pedometerSteps
                            //калибруем шаг по более точному расстоянию GPS, если данные педометра достоверны
                            if (isTrustedPedometer) {
                                // The averaged stride goes to the event and the run type setting,
                                // and BEG also updates DOROZHKA.
                                val stepLength = UnitConverter.calculateStepLength(distBySteps, deltaSteps.toFloat())
                                if (stepLength != null) {
                                    averageStride.set(stepLength)
                                    eventCurrentData.stride = averageStride.average
                                    val runTypeSetting = InMemoryDataHolder.settings
                                        .getSetting(runType)
                                    runTypeSetting.stride = averageStride.average
                                    if (runType == ERunType.BEG) {
                                        val treadmillSetting = InMemoryDataHolder.settings
                                            .getSetting(ERunType.DOROZHKA)
                                        treadmillSetting.stride = averageStride.average
                                    }
                                }
                            }
                            DistanceObserver.update()
                            prevRecordedLocationByDistance = newLocation
                        }
                    } else if (prevRecordedLocationByDistance != null) {
                        // Moved while paused, so movement during a pause is never added after it ends.
                        prevStepsInLocation = StepCounterManager.steps
                        prevRecordedLocationByDistance = newLocation
                    }
                }
                
                false -> {
                    // There is no accuracy filter here, and the anchor moves with every fix, even
                    // while paused, so movement during a pause is never added.
                    if (prevRecordedLocationByDistance != null) {
                        //дистанцию начинаем считать когда пришли данные от локации
                        if (!isPause) {
                            var distanceDelta =
                                prevRecordedLocationByDistance!!.distanceTo(newLocation)
                            //событие уже может быть в зените, поэтому оствыляем дистабнцию с учетом прогресса от старта
                            distanceGPS += distanceDelta
                            eventCurrentData.distance = distanceFromStartEventToStartGPS + distanceGPS
                            DistanceObserver.update()
                        }
                    }
                    prevRecordedLocationByDistance = newLocation
                }
                null -> {

                }
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }
    /**
     * Interval passed to trackTimer.start for periodic saves.
     */
    const val TRACK_PERIOD = 5000
}
