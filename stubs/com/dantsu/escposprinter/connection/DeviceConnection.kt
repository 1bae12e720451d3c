// Stand-in for DeviceConnection of the ESC/POS thermal printer library (DantSu
// ESCPOS-ThermalPrinter-Android, which no registry serves): a connection to a printer that
// collects the bytes written to it and sends them on [send].
package com.dantsu.escposprinter.connection

import java.io.ByteArrayOutputStream
import java.io.OutputStream

abstract class DeviceConnection {
    protected var outputStream: OutputStream? = null
    private val data = ByteArrayOutputStream()

    /** Opens the connection; throws when the printer can't be reached. */
    abstract fun connect(): DeviceConnection

    abstract fun disconnect(): DeviceConnection

    fun isConnected(): Boolean = outputStream != null

    fun write(bytes: ByteArray) {
        data.write(bytes)
    }

    /** Sends what was written since the last send. */
    fun send() {
        val stream = outputStream ?: throw java.io.IOException("Not connected to the printer.")
        stream.write(data.toByteArray())
        stream.flush()
        data.reset()
    }
}
