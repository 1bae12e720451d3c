// Stand-in for TcpConnection of the ESC/POS thermal printer library (DantSu
// ESCPOS-ThermalPrinter-Android, which no registry serves): a LAN printer at an address and port,
// reached over TCP within [timeout] milliseconds.
package com.dantsu.escposprinter.connection.tcp

import com.dantsu.escposprinter.connection.DeviceConnection
import java.net.InetSocketAddress
import java.net.Socket

class TcpConnection(private val address: String, private val port: Int, private val timeout: Int) : DeviceConnection() {
    private var socket: Socket? = null

    override fun connect(): TcpConnection {
        if (isConnected()) return this
        val socket = Socket()
        socket.connect(InetSocketAddress(address, port), timeout)
        this.socket = socket
        outputStream = socket.getOutputStream()
        return this
    }

    override fun disconnect(): TcpConnection {
        socket?.close()
        socket = null
        outputStream = null
        return this
    }
}
