/*
 * Holds the conversation service in a static lazy factory. The first getService creates a
 * YFConversationServiceImpl unless setService has already installed another implementation.
 */
package com.qualcomm.yagatta.core.conversation.service;

public class YFConversationServiceFactory {

	private static YFAbstractStaticFactory<IYFConversationService> factory = new YFAbstractStaticFactory<IYFConversationService>() {

		@Override
		protected IYFConversationService instantiate() {
			return new YFConversationServiceImpl();
		}
	};

	public static IYFConversationService getService() {
		return factory.getInstance();
	}

	public static void setService(IYFConversationService service) {
		factory.setInstance(service);
	}

}
