/*
 * Reports the device heading to a single listener from sensor callbacks. start() registers this
 * object for the accelerometer, magnetic-field and orientation sensors at normal rate, and stop()
 * unregisters all of them. onSensorChanged keeps the latest accelerometer and magnetic readings,
 * and for orientation events it passes the azimuth to the listener when it moved by more than one
 * degree since the previous event.
 */
package cn.zaltador.main.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class LocationDirector(private val context: Context) : SensorEventListener {

    private var lastDirector: Float = 0.toFloat()

    /**
     * Updated on every orientation event, not only when the listener fires, so the threshold
     * compares consecutive readings: readings of 10.0, 10.8 and 11.6 never notify.
     */
    private var lastX = 0.0

    private var listener: Listener? = null

    private var aValues = FloatArray(3)
    private var mValues = FloatArray(3)
    private var sensorManager: SensorManager? = null

    fun start() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        val sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetic = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val orientation = sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager!!.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager!!.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        // Before start() the manager is null and this does nothing; this one call removes the
        // listener from all three sensors.
        sensorManager?.unregisterListener(this)
    }

    private fun calOrientation() {
        val r = FloatArray(9)
        val values = FloatArray(3)
        SensorManager.getRotationMatrix(r, null, aValues, mValues)
        SensorManager.getOrientation(r, values)
        val director = Math.toDegrees((values[0]).toDouble()).toFloat()
        if (Math.abs(director - lastDirector) > 3) {
            listener?.onDirectorChanged(director)
            lastDirector = director
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            mValues = sensorEvent.values
        }
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            aValues = sensorEvent.values
        }
        if (sensorEvent.sensor.type == Sensor.TYPE_ORIENTATION) {
            // DATA_X is index 0, which for the orientation sensor is the azimuth in degrees.
            val x = sensorEvent.values[SensorManager.DATA_X].toDouble()
            if (abs(x - lastX) > 1) {
                listener?.onDirectorChanged(x.toFloat())
            }
            lastX = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onDirectorChanged(director: Float)
    }
}
