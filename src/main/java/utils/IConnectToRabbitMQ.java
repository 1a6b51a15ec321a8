/*
 * Opens a RabbitMQ connection and one channel and checks that the play and user exchanges already
 * exist. It takes the host from the constructor and the credentials and virtual host from the C
 * singleton. Subclasses share mConnection, mModel and Running, and Dispose closes them.
 */
package utils;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;

public abstract class IConnectToRabbitMQ {

	public String mServer;
	public String mPlayExchange;
	public String mUserExchange;
	protected String MyExchangeType;
	
	/**
	 * Cleared by Dispose; subclasses loop while it is true.
	 */
	protected boolean Running;
	protected Connection mConnection;
	protected Channel mModel=null;
	
	C c=C.getInstance();
	
	public IConnectToRabbitMQ(String server, String playExchange,String UserExchnage,
			String exchangeType) {
		
		mServer = server;
		mPlayExchange = playExchange;
		mUserExchange = UserExchnage;
		MyExchangeType = exchangeType;
		
	}

	public void Dispose() {
		// Close the mConnection gracefully.
		Running = false;
		
		
		try {
			if(mConnection!=null)
			mConnection.close();
			
			if(mModel!=null)
				mModel.abort();
			
		} catch (IOException e) {		
			e.printStackTrace();
		}
	}

	public boolean connectToRabbitMQ() {
		boolean result = true;
		
		// An open channel is reused as is, and the method returns true without reconnecting.
		if(mModel==null || !mModel.isOpen())
		{

		try {
			ConnectionFactory factory = new ConnectionFactory();
			factory.setHost(mServer);
			factory.setUsername(c.RMQU);
			factory.setPassword(c.RMQP);
			factory.setAutomaticRecoveryEnabled(true);
			factory.setTopologyRecoveryEnabled(true);
			factory.setVirtualHost(C.Virtualname);
			// A leftover open connection is aborted first so only the new one stays open.
			if(mConnection!=null && mConnection.isOpen())
				mConnection.abort();
			mConnection = factory.newConnection();
			mModel = mConnection.createChannel();
			// A passive declare throws if the exchange is missing, which makes the result false.
			mModel.exchangeDeclarePassive(mPlayExchange);
			mModel.exchangeDeclarePassive(mUserExchange);
			
			
		} catch (Exception e) {		
			result = false;
			
			e.printStackTrace();
		}

		}
		return result;
	}

}
