/*
 * Extends the default socket factory of the JDK's CORBA transport so that connections carry the
 * TCP keep-alive option. Outgoing sockets get it as soon as they are created, and accepted sockets
 * get it after the inherited options are applied; server sockets come from the inherited code
 * unchanged.
 */
package org.calsaza.corba;

import com.sun.corba.se.impl.transport.DefaultSocketFactoryImpl;
import com.sun.corba.se.pept.transport.Acceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/**
  This class sets the "keep alive" option on every socket that it creates
    and on every socket that is accepted.
 */
public class KeepAliveSocketFactory extends DefaultSocketFactoryImpl
{
	@Override
	public ServerSocket createServerSocket(String type, 
			InetSocketAddress inetSocketAddress) throws IOException
	{
	    return super.createServerSocket( type, inetSocketAddress );
	}

	@Override
	public Socket createSocket(String type, 
			InetSocketAddress inetSocketAddress) throws IOException
	{
	    Socket socket = super.createSocket(type, inetSocketAddress);
	    // Keep-alive makes the operating system probe an idle connection, so a peer that has
	    // vanished can be detected.
	    socket.setKeepAlive( true );
	    return socket;
	}

	@Override
	public void setAcceptedSocketOptions( Acceptor acceptor,
                                          ServerSocket newServerSocket,
                                          Socket socket ) throws SocketException
	{
        // The inherited options are applied first, and keep-alive is added on top of them.
        super.setAcceptedSocketOptions( acceptor, newServerSocket, socket );
        socket.setKeepAlive( true ); 
	}
}
