/*
 * Receives messages from a RabbitMQ queue and hands each body to one registered handler. After a
 * connect, or startConsumingQueue on an existing channel, it subscribes with manual acks to the
 * queue named in C. It then posts Consume, which starts a thread that loops while Running, filters
 * table messages by the current table id and acks each message it delivers.
 */
package utils;

import android.os.Handler;

import com.rabbitmq.client.QueueingConsumer;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;

public class MessageConsumer extends IConnectToRabbitMQ {

	public interface OnReceiveMessageHandler {
		public void onReceiveMessage(byte[] message);
	}

	
	private Handler mMessageHandler = new Handler();

	

	/**
	 * Called on the consumer thread, not the thread that built this object, so UI work must switch
	 * threads in the handler.
	 */
	private OnReceiveMessageHandler mOnReceiveMessageHandler;

	private byte[] mLastMessage;
	private QueueingConsumer MySubscription;
	
	
	private String mQueue;

	/**
	 * Bound to the looper of the constructing thread; it only posts mConsumeRunner, which starts
	 * the worker thread.
	 */
	private Handler mConsumeHandler = new Handler();

	final Runnable mReturnMessage = new Runnable() {
		@Override
		public void run() {
						mOnReceiveMessageHandler.onReceiveMessage(mLastMessage);
		}
		
	};

	final Runnable mConsumeRunner = new Runnable() {
		@Override
		public void run() {
			Consume();
		}
	};



	public MessageConsumer(String server, String playExchange,String UserExchange,
			String exchangeType) {
		super(server, playExchange, UserExchange, exchangeType);
	}

	public void setOnReceiveMessageHandler(OnReceiveMessageHandler handler) {
		mOnReceiveMessageHandler = handler;
	}

	@Override
	public boolean connectToRabbitMQ() {
		boolean result = false;
		Logger.print("Connection Called");
		result = super.connectToRabbitMQ();
		
		if (result) {			
			try {
				
				mQueue=c.RMQueueName;
				Logger.print("Consuming : " + mQueue);
				MySubscription = new QueueingConsumer(mModel);
				// autoAck is false, so a message stays unacknowledged on the broker until Consume
				// acks it.
				mModel.basicConsume(mQueue, false, MySubscription);				
				
			} catch (IOException e) {				
				e.printStackTrace();
				result = false;
				return result;
			}
			Running = true;
			mConsumeHandler.post(mConsumeRunner);
			
			
		}
		return result;
	}

	/**
	 * Subscribes on the channel already in mModel without connecting, so connectToRabbitMQ must
	 * have succeeded first.
	 */
	public boolean startConsumingQueue()
	{
		boolean status=true;
		try {
			
			
			mQueue=c.RMQueueName;
			Logger.print("Consuming : " + mQueue);
			MySubscription = new QueueingConsumer(mModel);
			mModel.basicConsume(mQueue, false, MySubscription);
			
		} catch (IOException e) {			
			e.printStackTrace();
			return false;
		}
		Running = true;
		mConsumeHandler.post(mConsumeRunner);
		
		return status;
		
	}
	
	private void Consume() {
		
		Thread myThread = new Thread() {
			public void run() {
				QueueingConsumer.Delivery delivery;
				
				while (Running) {
					if(!c.conn.isManuallyClosed())
					{
					try {
						
						// get the next message
						delivery = MySubscription.nextDelivery();
						try {
							Logger.print("Routing Key : "+delivery.getEnvelope().getRoutingKey());
								
									// table messages are only delivered for the current table
									if(delivery.getEnvelope().getRoutingKey().charAt(0)=='t')
									{
									String RoutingKey=	delivery.getEnvelope().getRoutingKey();
									Logger.print("TTTTTTTTTTTTTTT" + delivery.getEnvelope().getRoutingKey());
										// With TableId "42", key "t.42" is handed on and acked,
										// key "t.7" is skipped. With no TableId, every key
										// starting with 't' is skipped. Skipped messages are never
										// acked.
										if(c.TableId!=null && c.TableId!="")
										{
											if(RoutingKey.equals("t."+c.TableId))
											{	
												mLastMessage=delivery.getBody();
												byte[] message = mLastMessage;
												// The ack follows the handler call, so if the
												// handler throws, the inner catch skips the ack.
												mOnReceiveMessageHandler.onReceiveMessage(message);
												mModel.basicAck(delivery.getEnvelope().getDeliveryTag(),
														false);
											}
										}	
										else
											continue;
									}
									else
									{
										mLastMessage=delivery.getBody();										
										byte[] message = mLastMessage;
										mOnReceiveMessageHandler.onReceiveMessage(message);
										
										mModel.basicAck(delivery.getEnvelope().getDeliveryTag(),
												false);
									}
									
						
							} catch (Exception e) {	
							e.printStackTrace();
						}

					} catch (InterruptedException e) {
					} catch (ShutdownSignalException e) {
						e.printStackTrace();
						// A shutdown of the channel or connection ends the loop for good; other
						// exceptions are swallowed and the loop goes on.
						break;
					} catch (Exception e) {
					}					
					
							
				}
			}
				}
		};
		myThread.start();
	}

	/**
	 * Only clears Running; the loop sees it after the current nextDelivery returns.
	 */
	public void dispose() {

		Running = false;
	}

}
