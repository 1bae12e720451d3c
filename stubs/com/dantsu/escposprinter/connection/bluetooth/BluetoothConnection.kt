// Stand-in for BluetoothConnection of the ESC/POS thermal printer library (DantSu
// ESCPOS-ThermalPrinter-Android, which no registry serves): a paired Bluetooth printer, reached
// through a serial (RFCOMM) socket.
package com.dantsu.escposprinter.connection.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.dantsu.escposprinter.connection.DeviceConnection
import java.util.UUID

@SuppressLint("MissingPermission")
class BluetoothConnection(private val device: BluetoothDevice) : DeviceConnection() {
    private var socket: BluetoothSocket? = null

    override fun connect(): BluetoothConnection {
        if (isConnected()) return this
        val socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
        socket.connect()
        this.socket = socket
        outputStream = socket.outputStream
        return this
    }

    override fun disconnect(): BluetoothConnection {
        socket?.close()
        socket = null
        outputStream = null
        return this
    }

    private companion object {
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
